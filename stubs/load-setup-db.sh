#!/usr/bin/env bash
# Loads the stand-in wizard database (stubs/setup_db.sql) into this machine's MariaDB (root, no password), and gives
# the import's own account, DB_USER / DB_PASSWORD, read access to it. Starts MariaDB first if it is not running.
set -euo pipefail
cd "$(dirname "$0")"
if ! mysqladmin -uroot ping >/dev/null 2>&1; then
    start-stop-daemon --start --oknodo --background --exec /usr/sbin/mariadbd
    for i in $(seq 30); do mysqladmin -uroot ping >/dev/null 2>&1 && break; sleep 1; done
fi
mysql -uroot < setup_db.sql
for host in localhost 127.0.0.1; do
    mysql -uroot -e "CREATE USER IF NOT EXISTS 'DB_USER'@'$host' IDENTIFIED BY 'DB_PASSWORD';
                     GRANT SELECT ON setup_db.* TO 'DB_USER'@'$host';"
done
echo "setup_db loaded"
